//x and y position of a cave
public class Coordinate {
    int x;
    int y;
}
