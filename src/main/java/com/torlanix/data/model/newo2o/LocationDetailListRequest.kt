/*
 * Asks for the details of the listed location ids of one seller.
 */
package com.torlanix.data.model.newo2o

class LocationDetailListRequest(val sellerId: Int, val locationIdList: List<Int>)
