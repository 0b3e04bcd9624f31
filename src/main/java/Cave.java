import java.util.List;

//cave with its number, coordinates and the caves it leads to
public class Cave {
    int caveNumber;
    Coordinate coordinates;
    List<Cave> connections;
}
