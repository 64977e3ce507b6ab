/*
 * A location list reply whose datum starts as an empty LocationListDatum.
 */
package com.torlanix.data.model.newo2o

import com.torlanix.data.model.apiresponse.ReturnCode

class LocationListRoot : ReturnCode() {
    private var datum: LocationListDatum = LocationListDatum()

    fun getDatum() = datum
}
