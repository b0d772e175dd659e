/*
 * Pairs an amount with the period it covers, identified by a Key made of a period type and a start
 * date. getDaysCount asks the PeriodHelper built from the key's start for that period's length.
 * Key.inside compares the time ranges that two keys cover.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;

import java.util.Objects;

import su.fentelin.paymaster.model.period.PeriodHelper;

public class CostPeriod implements Normalizable {

    private final Key key;
    public final float amount;

    public CostPeriod(Key key, float amount) {
        this.key = key;
        this.amount = amount;
    }

    @Override
    public float getWidth(float containerWidth, int count) {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getY(float gridHeight, float step, float minOnChart) {
        throw new UnsupportedOperationException();
    }

    public float getDaysCount() {
        return key.getPeriod().getPeriodHelper(Key.dateStartOf(key))
                .periodDaysCount(true);
    }

    public Key getKey() {
        return this.key;
    }

    @Override
    public float normalValue() {
        return 0;
    }

    @Override
    public float value() {
        return amount;
    }

    public static class Key implements Comparable<Key> {

        private final Period period;
        private final long dateStart;

        public Key(Period period, long dateStart) {
            this.period = period;
            this.dateStart = dateStart;
        }

        /**
         * Orders by start date only, so compareTo returns 0 for two keys with the same start and
         * different periods, even though equals tells them apart.
         */
        @Override
        public int compareTo(@NonNull CostPeriod.Key another) {
            return Long.compare(dateStart, another.dateStart);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object)
                return true;
            if (object == null || getClass() != object.getClass())
                return false;
            Key key = (Key) object;
            return dateStart == key.dateStart
                    && period == key.period;
        }

        static long dateStartOf(Key key) {
            return key.dateStart;
        }

        public long getDateStart() {
            return dateStart;
        }

        public Period getPeriod() {
            return period;
        }

        @Override
        public int hashCode() {
            return Objects.hash(period, dateStart);
        }

        /**
         * Returns true when the given key's range lies within this key's range, meaning its start
         * is not before this start and its end is not after this end. Any key is therefore inside
         * itself.
         */
        public boolean inside(Key parent) {
            PeriodHelper parentMonth = parent.period.getPeriodHelper(parent.dateStart);
            PeriodHelper month = period.getPeriodHelper(dateStart);
            return parentMonth.getStartPeriodTime() >= month.getStartPeriodTime()
                    && parentMonth.getEndPeriodTime() <= month.getEndPeriodTime();
        }
    }

}
