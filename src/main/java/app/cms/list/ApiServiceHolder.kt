/*
 * Another name for the CmsModule row type, used in this package.
 */
package app.cms.list

typealias ApiServiceHolder<T> = app.cms.model.CmsModule<T>
