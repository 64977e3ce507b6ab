/*
 * Carries a shop id and the source and target card numbers, all required.
 */
package com.torlanix.data.model.brivanor

class TransferPointRequestBody(val shopId: Int, val cardNumberFrom: String, val cardNumberTo: String)
