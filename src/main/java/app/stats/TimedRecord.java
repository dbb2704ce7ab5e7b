package app.stats;

import app.model.ReportRecord;
import app.util.Logger2;

/** An event record with its start and end time; report() logs it. */
public class TimedRecord extends ReportRecord {

    public void setType(int type) {
        setEventType(type);
    }

    public void report() {
        Logger2.info(toJson().toString());
    }
}
