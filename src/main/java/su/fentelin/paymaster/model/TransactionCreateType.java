/*
 * Records how a transaction was created as four booleans and converts them to and from an int
 * bitmask, one bit per source. from maps only values with exactly one known bit set. getCreateType
 * ORs together the bits of every flag that is true.
 */
package su.fentelin.paymaster.model;

import java.util.Objects;

public class TransactionCreateType {
    public static final int PERIODIC_CREATE_TYPE = 0x01;
    public static final int SMS_CREATE_TYPE = 0x02;
    public static final int VOICE_CREATE_TYPE = 0x04;
    public static final int GOOGLE_PLAY_CREATE_TYPE = 0x08;

    /**
     * Combines all four bits, 0x0F.
     */
    public static final int MASK = PERIODIC_CREATE_TYPE | SMS_CREATE_TYPE | VOICE_CREATE_TYPE | GOOGLE_PLAY_CREATE_TYPE;
    public final boolean periodic;
    public final boolean sms;
    public final boolean voice;
    public final boolean googlePay;

    public TransactionCreateType(boolean periodic, boolean sms, boolean voice, boolean googlePay) {
        this.periodic = periodic;
        this.sms = sms;
        this.voice = voice;
        this.googlePay = googlePay;
    }

    public static TransactionCreateType from(int createType) {
        // Only an exact single flag maps. For example, 0x02 gives sms(), while 0x03, zero or any
        // unknown bit gives null, so callers must handle a null result.
        return switch (createType) {
            case PERIODIC_CREATE_TYPE -> TransactionCreateType.periodic();
            case SMS_CREATE_TYPE -> TransactionCreateType.sms();
            case VOICE_CREATE_TYPE -> TransactionCreateType.voice();
            case GOOGLE_PLAY_CREATE_TYPE -> TransactionCreateType.googlePay();
            default -> null;
        };
    }

    public static TransactionCreateType googlePay() {
        return new TransactionCreateType(false, false, false, true);
    }

    public static TransactionCreateType periodic() {
        return new TransactionCreateType(true, false, false, false);
    }

    public static TransactionCreateType sms() {
        return new TransactionCreateType(false, true, false, false);
    }

    public static TransactionCreateType voice() {
        return new TransactionCreateType(false, false, true, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionCreateType that = (TransactionCreateType) o;
        return periodic == that.periodic && sms == that.sms && voice == that.voice && googlePay == that.googlePay;
    }

    public int getCreateType() {
        // For example, periodic and sms both true give 0x01 | 0x02 = 3, a value from() turns into
        // null.
        return (periodic ? PERIODIC_CREATE_TYPE : 0) | (sms ? SMS_CREATE_TYPE : 0) | (voice ? VOICE_CREATE_TYPE : 0) | (googlePay ? GOOGLE_PLAY_CREATE_TYPE : 0);
    }

    @Override
    public int hashCode() {
        // Hashes the same four flags equals compares.
        return Objects.hash(periodic, sms, voice, googlePay);
    }
}
