/*
 * Extends ReturnCode with one nullable coupon detail in Data.
 */
package com.torlanix.data.model.cytero

import com.torlanix.data.model.apiresponse.ReturnCode

class CyteRoFirstDownloadByCyteRoId : ReturnCode() {
    var Data: CyteRoDetail? = null
}
