/*
 * Gives implementers one FilterRepository through the dataSource property.
 */
package productfilter

interface DataSourceProvider {
    val dataSource: FilterRepository
}
