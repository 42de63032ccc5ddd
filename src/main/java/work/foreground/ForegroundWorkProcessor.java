/*
 * Runnable that reads a WorkSpec by id from the work database and, when the spec exists and has
 * constraints, records it on the processor object. It holds processor.f for the three updates to
 * i, j and k, so they happen as one step relative to any other block synchronized on that same
 * object. Specs that are missing or have no constraints leave the processor untouched.
 */
package work.foreground;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

/**
 * A {@link Runnable} that looks up a {@link WorkSpec} and, if it has constraints,
 * starts tracking it on the foreground dispatcher.
 */
public class ForegroundWorkProcessor implements Runnable {
    public final androidx.work.impl.foreground.a_2 processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundWorkProcessor(
            androidx.work.impl.foreground.a_2 processor,
            WorkDatabase database,
            String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // The DAO is cast to its generated implementation to call getWorkSpec, which gives null
        // when no row has this id.
        final WorkSpec workSpec =
                ((WorkSpecDao_Impl) database.workSpecDao()).getWorkSpec(workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (processor.f) {
                processor.i.put(workSpecId, workSpec);
                processor.j.add(workSpec);
                // k is passed the whole of j after the new spec is added, not only the new spec.
                processor.k.replace(processor.j);
            }
        }
    }
}
