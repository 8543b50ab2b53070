package kr.co.dralevia.app;

/**
 * One item of a list screen, read from the server's JSON.
 */
public class DataCenter {

    private final String title;

    public DataCenter(String title) {
        this.title = title;
    }

    /** The list shows each item through this, as ArrayAdapter does. */
    public String toString() {
        return title;
    }
}
