/*
 * Adapts a hand-written GraphQL operation to Apollo's Operation contract. A subclass supplies the
 * document, name, root field names and a variable map. Apollo's OperationRequestBodyComposer
 * builds requests using the marshaller below, and SimpleOperationResponseParser parses replies
 * through responseFieldMapper. That mapper reads each root field raw through JsonAdapter, then
 * round-trips the collected map through Gson into dataType.
 */
package app.apollo

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.google.gson.Gson
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A query or mutation of the shop's BFF GraphQL service. Each of its root fields is read whole as JSON and
 * turned into [dataType], so an operation names only its document, variables and root fields.
 */
abstract class BffOperation<D : Operation.Data>(private val dataType: Class<D>) : Operation<D, D, Operation.Variables> {
    /**
     * Also returned as operationId, so the persisted-query client sends this name as the query id.
     */
    abstract val operationName: String
    abstract val document: String
    abstract val rootFields: List<String>
    /**
     * Called again by both valueMap and the marshaller each time they run.
     */
    abstract fun variableMap(): Map<String, Any?>

    override fun queryDocument() = document
    private val name by lazy {
        object : OperationName {
            override fun name() = operationName
        }
    }

    override fun name(): OperationName = name
    override fun operationId() = operationName
    override fun wrapData(data: D?): D? = data

    override fun variables() = object : Operation.Variables() {
        override fun valueMap() = variableMap()
        override fun marshaller() = InputFieldMarshaller.invoke { writer -> write(writer, variableMap()) }
    }

    /**
     * Each root field is read as an optional JsonScalar, so a missing field gives null. The map is
     * turned into a JSON tree and then into dataType with default Gson naming, so dataType's field
     * names must equal the root field names: rootFields ["cart"] and the reply {"cart":{"id":1}}
     * fill a field named cart.
     */
    override fun responseFieldMapper() = ResponseFieldMapper.invoke { reader ->
        val fields = rootFields.associateWith { name ->
            reader.readCustomType<Any>(ResponseField.forCustomType(name, name, null, true, JsonScalar, emptyList()) as ResponseField.CustomTypeField)
        }
        gson.fromJson(gson.toJsonTree(fields), dataType)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Overloads without adapters fall back to the companion's adapters, which map JsonScalar to
     * JsonAdapter.
     */
    override fun parse(source: BufferedSource) = parse(source, adapters)
    override fun parse(byteString: ByteString) = parse(byteString, adapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The default body has no persisted query and includes the full document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = composeRequestBody(false, true, scalarTypeAdapters)
    override fun composeRequestBody() = composeRequestBody(adapters)

    /** The data of an operation: read from JSON, never written back. */
    abstract class Data : Operation.Data {
        // Writes no fields, so Apollo serializes none of the data back.
        override fun marshaller() = ResponseFieldMarshaller.invoke { }
    }

    /** The scalar a root field is read as: its JSON, kept as it came. */
    object JsonScalar : ScalarType {
        override fun typeName() = "BffJson"
        override fun className() = "java.lang.Object"
    }

    object JsonAdapter : CustomTypeAdapter<Any?> {
        /**
         * Returns the parsed value as Apollo gives it, for the Gson step in responseFieldMapper.
         */
        override fun decode(value: CustomTypeValue<*>): Any? = value.value
        override fun encode(value: Any?): CustomTypeValue<*> = CustomTypeValue.fromRawValue(value ?: "")
    }

    companion object {
        val gson = Gson()
        val adapters = ScalarTypeAdapters(mapOf<ScalarType, CustomTypeAdapter<*>>(JsonScalar to JsonAdapter))

        /**
         * Writes each variable by its runtime type. Gson first converts types not listed, such as
         * Float, enums or data classes, into plain values: a Float 1.5 becomes the Double 1.5, and
         * a data class becomes a map whose whole numbers go out as doubles (count = 3 is written
         * as 3.0). Gson yields only null, String, Double, Boolean, maps or lists, so the recursion
         * ends at the next step.
         */
        @Suppress("UNCHECKED_CAST")
        private fun write(writer: InputFieldWriter, values: Map<String, Any?>) {
            values.forEach { (key, value) ->
                when (value) {
                    null -> writer.writeString(key, null)
                    is String -> writer.writeString(key, value)
                    is Int -> writer.writeInt(key, value)
                    is Long -> writer.writeLong(key, value)
                    is Double -> writer.writeDouble(key, value)
                    is Boolean -> writer.writeBoolean(key, value)
                    is Map<*, *> -> writer.writeObject(key, InputFieldMarshaller.invoke { write(it, value as Map<String, Any?>) })
                    is Iterable<*> -> writer.writeList(key, listWriter(value))
                    else -> write(writer, mapOf(key to gson.fromJson(gson.toJsonTree(value), Any::class.java)))
                }
            }
        }

        /**
         * The iterable is walked only when Apollo calls write, with each item passed to writeItem.
         */
        private fun listWriter(items: Iterable<*>): InputFieldWriter.ListWriter = object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                items.forEach { writeItem(listItemWriter, it) }
            }
        }

        /**
         * Uses the same type dispatch as write, for list elements, which have no keys.
         */
        @Suppress("UNCHECKED_CAST")
        private fun writeItem(writer: InputFieldWriter.ListItemWriter, item: Any?) {
            when (item) {
                null -> writer.writeString(null)
                is String -> writer.writeString(item)
                is Int -> writer.writeInt(item)
                is Long -> writer.writeLong(item)
                is Double -> writer.writeDouble(item)
                is Boolean -> writer.writeBoolean(item)
                is Map<*, *> -> writer.writeObject(InputFieldMarshaller.invoke { write(it, item as Map<String, Any?>) })
                is Iterable<*> -> writer.writeList(listWriter(item))
                else -> writeItem(writer, gson.fromJson(gson.toJsonTree(item), Any::class.java))
            }
        }
    }
}
