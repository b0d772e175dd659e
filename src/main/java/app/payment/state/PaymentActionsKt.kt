/*
 * Wraps each payment-screen action in a one-line extension on ButtonLabels that builds the
 * matching AppExecutors value and passes it to dispatch, so callers never build actions
 * themselves. Most helpers carry no data, and the rest forward their arguments unchanged into the
 * action. showFailure is the only helper with logic: it turns a failure into a code and a message,
 * then sends two dispatches in a fixed order.
 */
package app.payment.state

import com.sdkit.welritec.paylibpayment.api.domain.entity.error.WelriTecBackendFailure
import com.sdkit.welritec.paylibpayment.api.domain.entity.error.WelriTecServiceFailure
import paymentways.PaymentWays.PaymentWay

/**
 * Each no-argument helper in this block dispatches a fixed action value with no payload.
 */
internal fun ButtonLabels.showPaymentSheet() = dispatch(AppExecutors.PaymentSheet)
internal fun ButtonLabels.showBankList() = dispatch(AppExecutors.BankList)
internal fun ButtonLabels.showCardForm() = dispatch(AppExecutors.CardForm)
internal fun ButtonLabels.showMobileForm() = dispatch(AppExecutors.MobileForm)
internal fun ButtonLabels.showSbolPayForm() = dispatch(AppExecutors.SbolPayForm)
internal fun ButtonLabels.showNewCardForm() = dispatch(AppExecutors.NewCardForm)
internal fun ButtonLabels.showTbankForm() = dispatch(AppExecutors.TbankForm)
internal fun ButtonLabels.showSuccess() = dispatch(AppExecutors.Success)
internal fun ButtonLabels.showPaymentError() = dispatch(AppExecutors.PaymentError)
internal fun ButtonLabels.showLoading() = dispatch(AppExecutors.Loading)
internal fun ButtonLabels.showRetry() = dispatch(AppExecutors.Retry)
internal fun ButtonLabels.closeScreen() = dispatch(AppExecutors.CloseScreen)
internal fun ButtonLabels.goBack() = dispatch(AppExecutors.GoBack)
/**
 * Either name may be null, and both are passed through as they are, with no check that they belong
 * together.
 */
internal fun ButtonLabels.selectApp(selectedAppName: String?, selectedAppPackage: String?) {
    dispatch(AppExecutors.SelectApp(selectedAppName, selectedAppPackage))
}
/**
 * The bank name and package name become the action's appName and packageName, and the full list of
 * installed candidates is attached next to the chosen one.
 */
internal fun ButtonLabels.selectInstalledApp(
    selectedAppBankName: String,
    selectedAppPackageName: String,
    installedApps: List<InstalledPackageCandidate>,
) {
    dispatch(
        AppExecutors.SelectInstalledApp(
            appName = selectedAppBankName,
            packageName = selectedAppPackageName,
            packageCandidates = installedApps,
        ),
    )
}

// Reports the error code and message, then the "welritec" error source with the same code.
internal fun ButtonLabels.showFailure(error: Throwable?) {
    // Builds an optional code and an optional message for each failure kind. Auth and unspecified
    // failures take their code from d(), server and client failures take theirs from e(), and
    // connectivity and parse failures have no code. A service failure uses c() as its code and
    // joins d() and e() as its message, so results rendering as A and B become "A; B". Anything
    // else, including null, gives null to null.
    val errorInfo = when (error) {
        is WelriTecBackendFailure.AuthError -> error.d() to error.c()
        is WelriTecBackendFailure.ServerError -> error.e() to error.c()
        is WelriTecBackendFailure.ClientError -> error.e() to error.c()
        is WelriTecBackendFailure.UnspecifiedError -> error.d() to error.c()
        is WelriTecBackendFailure.NoInternetError -> null to error.c()
        is WelriTecBackendFailure.ParseError -> null to error.c()
        is WelriTecServiceFailure -> error.c() to listOf(error.d(), error.e()).joinToString("; ")
        else -> null to null
    }

    // The code is turned into a string only when it is present, so a missing code stays null
    // instead of becoming the text "null". The Failure action is always sent before the source
    // action.
    dispatch(
        AppExecutors.Failure(
            code = errorInfo.first?.toString(),
            message = errorInfo.second,
        ),
    )
    // The source is "welritec" even when the error is null or not a welritec failure.
    dispatch(
        AppExecutors.ErrorSource(
            sourceName = "welritec",
            sourceCode = errorInfo.first?.toString(),
        ),
    )
}

internal fun ButtonLabels.selectPaymentMethods(paymentMethods: List<PaymentMethodOption>) {
    dispatch(AppExecutors.SelectPaymentMethods(paymentMethods))
}

/**
 * confirmPaymentWay below sends a separate action for the same PaymentWay, so selecting and
 * confirming reach handlers as two distinct steps.
 */
internal fun ButtonLabels.selectPaymentWay(paymentWay: PaymentWay) {
    dispatch(AppExecutors.SelectPaymentWay(paymentWay))
}
/**
 * A null result is dispatched as it is, so handlers must accept the absence of a method.
 */
internal fun ButtonLabels.showResult(result: PaymentMethod?) = dispatch(AppExecutors.ShowResult(result))

internal fun ButtonLabels.setFlag(flag: Boolean) {
    dispatch(AppExecutors.SetFlag(flag))
}

internal fun ButtonLabels.clearSelection() {
    dispatch(AppExecutors.ClearSelection)
}

internal fun ButtonLabels.setInstalledPackages(packages: List<InstalledPackageCandidate>) {
    dispatch(AppExecutors.SetInstalledPackages(packages))
}

internal fun ButtonLabels.confirmPaymentWay(paymentWay: PaymentWay) {
    dispatch(AppExecutors.ConfirmPaymentWay(paymentWay))
}

/**
 * Like showResult, this forwards a possibly null method, but under a separate action.
 */
internal fun ButtonLabels.showOutcome(outcome: PaymentMethod?) {
    dispatch(AppExecutors.ShowOutcome(outcome))
}
/**
 * The remaining helpers again dispatch fixed actions with no payload.
 */
internal fun ButtonLabels.showTimeout() = dispatch(AppExecutors.ShowTimeout)
internal fun ButtonLabels.showCancelled() = dispatch(AppExecutors.ShowCancelled)
internal fun ButtonLabels.showDone() = dispatch(AppExecutors.ShowDone)
internal fun ButtonLabels.showProcessing() = dispatch(AppExecutors.ShowProcessing)
internal fun ButtonLabels.showReset() = dispatch(AppExecutors.ShowReset)
internal fun ButtonLabels.showWarning() = dispatch(AppExecutors.ShowWarning)
internal fun ButtonLabels.showHint() = dispatch(AppExecutors.ShowHint)
internal fun ButtonLabels.showEmpty() = dispatch(AppExecutors.ShowEmpty)
internal fun ButtonLabels.showOffline() = dispatch(AppExecutors.ShowOffline)
internal fun ButtonLabels.showUnavailable() = dispatch(AppExecutors.ShowUnavailable)
internal fun ButtonLabels.showConfirm() = dispatch(AppExecutors.ShowConfirm)
internal fun ButtonLabels.showSuccessBanner() = dispatch(AppExecutors.ShowSuccessBanner)
internal fun ButtonLabels.showIdle() = dispatch(AppExecutors.ShowIdle)
