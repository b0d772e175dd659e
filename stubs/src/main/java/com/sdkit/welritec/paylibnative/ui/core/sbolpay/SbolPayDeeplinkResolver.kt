// Stand-in for the SberPay paylib's SbolPayDeeplinkResolver (package com.sdkit.welritec), for this build: the
// payment library is not served, so only the type the app passes around is here.
package com.sdkit.welritec.paylibnative.ui.core.sbolpay

interface SbolPayDeeplinkResolver
