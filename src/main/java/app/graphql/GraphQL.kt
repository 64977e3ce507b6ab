package app.graphql

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import settings.AppSettings

/** A GraphQL query: its operation, its variables and the type of its data. */
interface GraphQLQuery<D> {
    val operationName: String
    val dataType: Class<D>
    fun variables(): Map<String, Any?>
}

/** The data and error messages of one GraphQL answer. */
class ApiResponse<D>(val data: D?, val errors: List<String>)

private val gson = Gson()
private val client = OkHttpClient()
private val JSON = MediaType.parse("application/json; charset=utf-8")

/** Posts the query to the backend's GraphQL endpoint (graphql/OPERATION under the API base URL). */
fun <D> executeQuery(query: GraphQLQuery<D>): ApiResponse<D> {
    val body = gson.toJson(mapOf("operationName" to query.operationName, "variables" to query.variables()))
    val request = Request.Builder()
        .url(AppSettings.getApiBaseUrl() + "graphql/" + query.operationName)
        .post(RequestBody.create(JSON, body))
        .build()
    client.newCall(request).execute().use { response ->
        val json = gson.fromJson(response.body()?.string(), JsonObject::class.java)
            ?: throw IllegalStateException("empty GraphQL answer: HTTP " + response.code())
        val data = json.get("data")?.takeIf { !it.isJsonNull }?.let { gson.fromJson(it, query.dataType) }
        val errors = json.getAsJsonArray("errors")?.map { it.asJsonObject.get("message")?.asString ?: it.toString() }
        return ApiResponse(data, errors.orEmpty())
    }
}
