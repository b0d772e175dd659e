/*
 * Builds PaymentScreenModel instances from eight held providers. get() reads each provider in
 * turn, casts its value by position and hands the results to create. create calls the
 * PaymentScreenModel constructor with them in the same order.
 */
package app.payment;

import com.sdkit.welritec.paylibnative.ui.core.sbolpay.SbolPayDeeplinkResolver;

import app.host.DeeplinkHandler;
import app.host.HostBinder;
import app.logging.EventLogger;
import app.payment.method.PaymentMethodSelector;
import app.payment.model.PaymentModelFactory;
import app.payment.state.PaymentState;
import app.settings.Settings;

import q6.a_2;

public final class PaymentScreenFactory implements g5.e {
    /**
     * These are named by position only: first through eighth feed create's eight parameters, from
     * HostBinder to PaymentMethodSelector.
     */
    private final a_2 firstProvider;
    private final a_2 secondProvider;
    private final a_2 thirdProvider;
    private final a_2 fourthProvider;
    private final a_2 fifthProvider;
    private final a_2 sixthProvider;
    private final a_2 seventhProvider;
    private final a_2 eighthProvider;

    /**
     * Stores the providers by position, and the casts in get() set what each must yield. In order
     * they are a HostBinder, a PaymentState, Settings, a DeeplinkHandler, a PaymentModelFactory,
     * an SbolPayDeeplinkResolver, an EventLogger and a PaymentMethodSelector.
     */
    public PaymentScreenFactory(a_2 dispatcherProvider, a_2 sessionStoreProvider, a_2 outerRouterProvider, a_2 merchantInfoRouterProvider, a_2 orderRouterProvider, a_2 networkSdkProvider, a_2 componentLauncherProvider, a_2 schemeProvider) {
        firstProvider = dispatcherProvider;
        secondProvider = sessionStoreProvider;
        thirdProvider = outerRouterProvider;
        fourthProvider = merchantInfoRouterProvider;
        fifthProvider = orderRouterProvider;
        sixthProvider = networkSdkProvider;
        seventhProvider = componentLauncherProvider;
        eighthProvider = schemeProvider;
    }

    public static PaymentScreenModel create(HostBinder hostBinder, PaymentState sessionStore, Settings settings, DeeplinkHandler paymentDeeplinkHandler, PaymentModelFactory paymentModelFactory, SbolPayDeeplinkResolver sbolPayDeeplinkResolver, EventLogger logger, PaymentMethodSelector paymentMethodSelector) {
        return new PaymentScreenModel(hostBinder, sessionStore, settings, paymentDeeplinkHandler, paymentModelFactory, sbolPayDeeplinkResolver, logger, paymentMethodSelector);
    }

    public static PaymentScreenFactory of(a_2 dispatcherProvider, a_2 sessionStoreProvider, a_2 outerRouterProvider, a_2 merchantInfoRouterProvider, a_2 orderRouterProvider, a_2 networkSdkProvider, a_2 componentLauncherProvider, a_2 schemeProvider) {
        return new PaymentScreenFactory(dispatcherProvider, sessionStoreProvider, outerRouterProvider, merchantInfoRouterProvider, orderRouterProvider, networkSdkProvider, componentLauncherProvider, schemeProvider);
    }

    @Override
    public PaymentScreenModel get() {
        // A wrong type from any provider fails with a ClassCastException at its cast; each call
        // builds a new model.
        return create(
                (HostBinder) firstProvider.get(),
                (PaymentState) secondProvider.get(),
                (Settings) thirdProvider.get(),
                (DeeplinkHandler) fourthProvider.get(),
                (PaymentModelFactory) fifthProvider.get(),
                (SbolPayDeeplinkResolver) sixthProvider.get(),
                (EventLogger) seventhProvider.get(),
                (PaymentMethodSelector) eighthProvider.get()
        );
    }
}
