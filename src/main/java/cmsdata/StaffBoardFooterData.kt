/*
 * Alias that lets this package name the CMS staff board footer type.
 */
package cmsdata

typealias StaffBoardFooterData = app.cms.data.StaffBoardFooterData
