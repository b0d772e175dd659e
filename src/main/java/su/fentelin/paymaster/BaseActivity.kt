package su.fentelin.paymaster

/** The base of the program's plain screens: the themed, service-bound activity. */
abstract class BaseActivity : ServiceBoundActivity {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
