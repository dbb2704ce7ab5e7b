package app.stats;

/** A timed record of a step that may fail: its status stays 0 unless the step succeeds. */
public class ErrorRecord extends TimedRecord {
}
