/*
 * Takes a SessionStore at construction but keeps no property or behavior.
 */
package app.purchase.state

import app.product.SessionStore

class RepositoryHolder(repository: SessionStore)
