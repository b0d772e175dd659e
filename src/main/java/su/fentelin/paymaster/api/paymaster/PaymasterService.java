package su.fentelin.paymaster.api.paymaster;

public interface PaymasterService {

    String SMS_RECOGNIZE_SMS = "/sms/recognize_sms";
    /**
     * CurrenciesInterceptor checks request paths against this value.
     */
    String RATE_GET_CURRENT_RATE = "/rate/get_current_rate";
    String RATE_GET_CHANGE_RATE = "/rate/get_change_rate";
    /**
     * The user's subscription data: first launch and the store purchases.
     */
    String USER_SUBSCRIPTION_DATA = "/user/subscription_data";

}
