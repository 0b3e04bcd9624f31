import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Main {


    //calculate the distance between two caves
    public static double calculateDistance(Cave cave1, Cave cave2) {
        // The exact straight-line distance is used for both the edge cost and the heuristic, so
        // the heuristic never overestimates the remaining route.
        return Math.sqrt(Math.pow(cave2.coordinates.x - cave1.coordinates.x, 2) + Math.pow(cave2.coordinates.y - cave1.coordinates.y, 2));
    }

    //print solution file
    public static void printCaveRouteSolution(String path) throws IOException {
        // The file is written in the working directory and replaces any earlier one.
        FileWriter fileWriter = new FileWriter("solution_file.csn");
        PrintWriter printWriter = new PrintWriter(fileWriter);
        printWriter.print(path);
        printWriter.close();
    }



    //main method
    public static void main(String[] args) throws IOException {


        long startTime = System.nanoTime();

        //get file name that was passed in command line
        File file = null;
        if (args.length == 0) {
            System.out.println("No file has been passed");

            System.exit(0);
        } else {
            file = new File(args[0]);
            if (!file.exists()) {
                System.out.println("The file does not exist");
                System.exit(0);
            }
        }
        //instatiate caves array
        List<Cave> caves = new ArrayList<>();
        //number of caves
        int numberOfCaves = 0;
        //boolean used to make sure we just read the header ones and not all thetime
        boolean headerRead = false;
        boolean coordinatesRead = false;
        int counter = 0;
        int caveConnectionsCounter = 0;

        FileReader fileReader = new FileReader(file);
        BufferedReader reader = new BufferedReader(fileReader);

        //delare variable for each line
        String line;
        int i;
        //read until there are no more lines
        while ((line = reader.readLine()) != null) {
            //split string at each comma
            String fileContent[] = line.split(",");
            for (i = 0; i < fileContent.length; i++) {
                //first time, read the number of caves
                if (!headerRead) {
                    headerRead = true;
                    // Only the first value of the file is the cave count; any values after it on
                    // the same line are read as coordinates.
                    numberOfCaves = Integer.parseInt(fileContent[i]);
                } else if (headerRead && !coordinatesRead) {
                    //instaitate a new node and store its coordinates
                    Cave cave = new Cave();
                    cave.caveNumber = counter;
                    //store new coordinates of cave
                    cave.coordinates = new Coordinate();
                    cave.coordinates.x = Integer.parseInt(fileContent[i]);
                    // Each x must have its y on the same line, or this index runs past the end of
                    // the split line.
                    cave.coordinates.y = Integer.parseInt(fileContent[i + 1]);
                    cave.connections = new ArrayList<>();

                    caves.add(cave);

                    counter++;
                    //increment to skip the y value already read
                    i++;
                    // After numberOfCaves coordinate pairs, all later values are read as the
                    // connection matrix, row by row.
                    if (counter == numberOfCaves) {
                        counter = 0;
                        coordinatesRead = true;

                    }
                } else if (headerRead && coordinatesRead) {
                    //if this is a connection to the cave
                    if (Integer.parseInt(fileContent[i]) == 1) {
                        // The value at row `counter`, column `caveConnectionsCounter` makes the
                        // row's cave a neighbour of the column's cave, so a 1 in row r, column c
                        // lets the search move from c to r.
                        caves.get(caveConnectionsCounter).connections.add(caves.get(counter));
                    }

                    caveConnectionsCounter++;
                    //a full row of the connection matrix has been read
                    if (caveConnectionsCounter == numberOfCaves) {
                        counter++;
                        caveConnectionsCounter = 0;
                    }

                }

            }

        }

        fileReader.close();
        reader.close();

        //open list containg cave to consider
        List<Cave> openList =  new ArrayList<>();
        //closed list containing caves that have already been considered
        List<Cave> closedList = new ArrayList<>();


        //Hash maps used to keep tracl of the parent cave of each cave
        HashMap<Cave, Cave> parentMap = new HashMap<>();
        // The start is always the first cave and the target the last, so a count of zero fails
        // here.
        Cave currentCave = caves.get(0);
        HashMap<Cave, Double> fScoreMap = new HashMap<>();
        HashMap<Cave, Double> gScoreMap = new HashMap<>();
        //store the path found to reach the target cave
        StringBuilder pathToGoal = new StringBuilder();


        //add first cave to open list
        openList.add(currentCave);

        //add the cave to be considered the cave with its parent being null
        parentMap.put(currentCave, null);

        //store current cave's f(n) value
        fScoreMap.put(currentCave, calculateDistance(currentCave, caves.get( numberOfCaves - 1)));

        gScoreMap.put(currentCave, 0.0);


        //while there is still cave to consider
        while (!openList.isEmpty()) {
            //find out the current most attractive cave (with least f(n))
            currentCave = null;
            for(Cave cave : openList) {
                if(currentCave == null)
                    currentCave = cave;
                // The comparison is strict, so on equal f values the cave earlier in the open list
                // is kept.
                if(fScoreMap.get(cave) < fScoreMap.get(currentCave))
                    currentCave = cave;
            }
            //found the target node
            if(currentCave.caveNumber == numberOfCaves - 1) {
                //build the path by visiting all parents of the target node
                do {
                    // The int addition happens before the string join, so cave number 4 is written
                    // as "5 " and the output is 1-based.
                    pathToGoal.insert(0, currentCave.caveNumber + 1 + " ");
                    // The start cave's parent is null, which ends the walk back.
                    currentCave = parentMap.get(currentCave);

                } while(currentCave != null);

                printCaveRouteSolution(pathToGoal.toString());

                long endTime = System.nanoTime();
                // Integer division gives whole seconds, e.g. 1,900,000,000 ns prints as 1.
                System.out.println("Took " + (endTime - startTime)/1000000000 + " s");
                return;
            }

            //remove the current cave from open list and put it in the closed list
            openList.remove(currentCave);
            closedList.add(currentCave);

            //consider the cave
            CaveLoop:
            for(Cave neighbour : currentCave.connections) {
                //if neighbour already considered, skip it
                if(closedList.contains(neighbour))
                    continue CaveLoop;

                //cost of reaching the neighbour through the current cave
                double neighbourScore = gScoreMap.get(currentCave) + calculateDistance(currentCave, neighbour);

                //if node not discovered
                if(!openList.contains(neighbour)) {
                    openList.add(neighbour);
                } else if(neighbourScore >= gScoreMap.get(neighbour)) {
                    //an equal or shorter path to this neighbour is already known
                    continue CaveLoop;
                }
                // This runs only for a newly found cave or a strictly shorter path to one already
                // in the open list.
                parentMap.put(neighbour, currentCave);
                gScoreMap.put(neighbour,neighbourScore);
                fScoreMap.put(neighbour, gScoreMap.get(neighbour) + calculateDistance(neighbour, caves.get( numberOfCaves - 1)));
            }
        }

        //no path to the target cave was found
        printCaveRouteSolution("0");

        long endTime = System.nanoTime();
        System.out.println("Took " + (endTime - startTime)/1000000000 + " s");

    }



}
