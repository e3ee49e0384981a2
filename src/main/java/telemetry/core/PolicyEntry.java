package telemetry.core;

public class PolicyEntry {
    /**
     * Rows of three values; the first column is milliseconds, doubling from 2 to 16 minutes.
     */
    public static final long[][] POLICY_TABLE = new long[][] {{120 * 1000, 0, 12}, {2 * 60 * 1000, 5, 1}, {4 * 60 * 1000, 5, 1}, {8 * 60 * 1000, 4, 1}, {16 * 60 * 1000, 2, 1}};
    
    public String name; 
    public int count; 
    
    public PolicyEntry(String name, TaskParams params) {
        this.name = name; 
        this.count = 0;
        throw null;
    }
}
