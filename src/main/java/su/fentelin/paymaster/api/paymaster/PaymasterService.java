package su.fentelin.paymaster.api.paymaster;

public interface PaymasterService {

    String SMS_RECOGNIZE_SMS = "/sms/recognize_sms";
    /**
     * CurrenciesInterceptor checks request paths against this value.
     */
    String RATE_GET_CURRENT_RATE = "/rate/get_current_rate";
    String RATE_GET_CHANGE_RATE = "/rate/get_change_rate";

}
