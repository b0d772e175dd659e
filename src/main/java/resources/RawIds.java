package resources;

import su.fentelin.paymaster.R;

/**
 * Resource ids under the names the code reads. Fields are public static but not
 * final, like the other holders.
 */
public abstract class RawIds {
    public static int RATES_JSON = R.raw.rates_json;
    public static int dataSafe = R.raw.data_safe;
    public static int policy = R.raw.policy;
}
