/*
 * Holds the result of a service info reply: word lists, numbers and push addresses as string
 * arrays, entry points, an app version string and a trial-button flag. Each field is bound to its
 * JSON key by SerializedName. All fields are final and set only through constructors, and
 * getNumberVersion extracts the numeric tail of the version string.
 */
package su.fentelin.paymaster.api.paymaster.vo.service;

import com.google.gson.annotations.SerializedName;

public class ServiceInfo {

    public ServiceInfo(Result result) {
        this.result = result;
    }

    private final Result result;

    public Result getResult() {
        return result;
    }

    @SuppressWarnings("unused")
    public static class Result {

        public Result(String[] notTransactionWords, String[] workNumbers, String[] workPushAddress,
                      EntryPointInfo[] entryPointArray, String appVersion, boolean isShowTrialButton) {
            this.notTransactionWords = notTransactionWords;
            this.workNumbers = workNumbers;
            this.workPushAddress = workPushAddress;
            this.entryPointArray = entryPointArray;
            this.appVersion = appVersion;
            this.isShowTrialButton = isShowTrialButton;
        }

        @SerializedName("not_transaction_words")
        private final String[] notTransactionWords;

        @SerializedName("work_numbers")
        private final String[] workNumbers;

        @SerializedName("work_push_address")
        private final String[] workPushAddress;

        @SerializedName("entry_point_info")
        private final EntryPointInfo[] entryPointArray;

        @SerializedName("Android_app_version")
        private final String appVersion;
		
        @SerializedName("trial_button")
        private final boolean isShowTrialButton;

        public String getAppVersion() {
            return appVersion;
        }

        /**
         * Getters hand back the stored arrays themselves, so a caller's change to an element shows
         * through this object.
         */
        public EntryPointInfo[] getEntryPointArray() {
            return entryPointArray;
        }

        public String[] getNotTransactionWords() {
            return notTransactionWords;
        }

        // Number after the last "-" of the version string, 0 when there is none
        public int getNumberVersion(){
            if (appVersion != null && appVersion.contains("-")){
                // For "2.1-37" the text after the last "-" is "37", giving 37; a non-numeric tail
                // such as "2.1-rc", or the empty one from "2.1-", makes Integer.valueOf throw
                // NumberFormatException.
                return Integer.valueOf(appVersion.substring(appVersion.lastIndexOf("-")+1));
            } else return 0;
        }

        public String[] getWorkNumbers() {
            return workNumbers;
        }

        public String[] getWorkPushAddress() {
            return workPushAddress;
        }
		
        public boolean isShowTrialButton() {
            return isShowTrialButton;
        }
    }
}
