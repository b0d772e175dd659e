package app.resources2

import android.app.Application

/** The base of the program's Application. */
abstract class BaseApplication : Application()
