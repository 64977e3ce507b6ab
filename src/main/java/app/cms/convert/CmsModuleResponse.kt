/*
 * Another name for CmsModuleData: the same class, with no conversion.
 */
package app.cms.convert

typealias CmsModuleResponse<A, D> = CmsModuleData<A, D>
