/*
 * Passes an info id straight to the API's info details call and returns its parsed reply.
 */
package com.ixnevex.matrixnum.respository

import com.ixnevex.matrixnum.bean.InfoDetailsPojo
import com.ixnevex.matrixnum.network.Api

class HtmlEditorRepository {
    suspend fun getInfoDetails(infoId: String): InfoDetailsPojo = Api.service.getInfoDetails(infoId)
}
