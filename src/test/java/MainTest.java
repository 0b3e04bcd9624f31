import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    //write a cave file, run the program on it and return the solution it wrote
    private String solve(String content) throws Exception {
        File caveFile = folder.newFile();
        Files.writeString(caveFile.toPath(), content);
        Main.main(new String[] {caveFile.getPath()});
        return Files.readString(Path.of("solution_file.csn"));
    }

    //run the program in its own JVM, since it ends with System.exit
    private String runInChild(String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String[] command = new String[args.length + 4];
        command[0] = java;
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "Main";
        System.arraycopy(args, 0, command, 4, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return output;
    }

    @After
    public void removeSolution() throws Exception {
        Files.deleteIfExists(Path.of("solution_file.csn"));
    }

    @Test
    public void findsShorterOfTwoRoutes() throws Exception {
        String route = solve("5,0,0,2,8,4,1,8,0,10,0,\n"
                + "0,1,1,0,0,\n"
                + "1,0,0,0,1,\n"
                + "1,0,0,1,0,\n"
                + "0,0,1,0,1,\n"
                + "0,1,0,1,0\n");
        assertEquals("1 3 4 5 ", route);
        // both routes would cost 2 with distances cut to whole units, but 1 2 4 is really 2.83
        route = solve("4\n0,0\n1,1\n1,0\n2,0\n0,0,0,0\n1,0,0,0\n1,0,0,0\n0,1,1,0\n");
        assertEquals("1 3 4 ", route);
    }

    @Test
    public void writesZeroWhenConnectionsOnlyLeadBack() throws Exception {
        // row r, column c leads from c to r: these lead 3 to 2 to 1, so there is no way from 1 to 3
        String route = solve("3\n0,0\n1,0\n2,0\n0,1,0\n0,0,1\n0,0,0\n");
        assertEquals("0", route);
    }

    @Test
    public void reportsMissingArgumentAndMissingFile() throws Exception {
        assertTrue(runInChild().contains("No file has been passed"));
        String missing = new File(folder.getRoot(), "none.cav").getPath();
        assertTrue(runInChild(missing).contains("The file does not exist"));
    }
}
