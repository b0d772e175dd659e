/*
 * Concrete BaseArgsRegistry that forwards its map and logger factory unchanged.
 */
package app.projects.args

import app.logging.LoggerFactory

class DefaultArgsRegistry(
    withoutArgs: Map<*, *>,
    loggerFactory: LoggerFactory
) : BaseArgsRegistry(withoutArgs, loggerFactory)
