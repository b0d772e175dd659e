package su.fentelin.paymaster.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "time_execute")
public class TimeExecute {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private final int taskId;
    private final long time;

    /**
     * Room ignores this constructor; id stays 0, which auto-generation treats as unset and
     * replaces on insert.
     */
    @Ignore
    public TimeExecute(int taskId, long time) {
        this.taskId = taskId;
        this.time = time;
    }

    public TimeExecute(int id, int taskId, long time) {
        this.id = id;
        this.taskId = taskId;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }
}
