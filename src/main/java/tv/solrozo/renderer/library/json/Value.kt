/*
 * Wraps a native JSON value and reaches it only through external methods. A value gets its content
 * from one of the init overloads, which take a Document. It is then changed through the set,
 * addMember, setMember, pushBack, erase and clear calls. Reads go through the is checks and the
 * typed get accessors, and the member getters take a default value.
 */
package tv.solrozo.renderer.library.json

import tv.solrozo.renderer.library.foundation.NativeObject

open class Value : NativeObject() {

    /**
     * Booleans are split into False and True, and numbers share one Number kind even though isInt
     * and isDouble test them apart.
     */
    enum class Type {
        Null,
        False,
        True,
        Object,
        Array,
        String,
        Number,
    }

    external fun addMember(key: String, value: String)

    external fun addMember(key: String, value: Int)

    external fun addMember(key: String, value: Double)

    external fun addMember(key: String, value: Boolean)

    external fun addMember(key: String, value: Value)

    external fun isObject(): Boolean
    external fun isArray(): Boolean
    external fun isString(): Boolean
    external fun isInt(): Boolean
    external fun isDouble(): Boolean
    external fun isBool(): Boolean

    external fun getSize(): Int

    external fun getArray(): Array<Value?>

    external fun get(index: Int): Value

    /**
     * A call with only a key binds here, not to the external overload, because Kotlin prefers the
     * candidate that fills no default parameter; this one passes false explicitly.
     */
    fun getBoolMember(key: String): Boolean {
        return getBoolMember(key, false)
    }

    external fun getBoolMember(key: String, defaultValue: Boolean = false): Boolean

    /**
     * Follows the same overload rule as getBoolMember: key-only calls land here and pass 0.
     */
    fun getIntMember(key: String): Int {
        return getIntMember(key, 0)
    }

    external fun getIntMember(key: String, defaultValue: Int = 0): Int

    /**
     * Key-only calls land here and pass 0.0.
     */
    fun getDoubleMember(key: String): Double {
        return getDoubleMember(key, 0.0)
    }

    external fun getDoubleMember(key: String, defaultValue: Double = 0.0): Double

    fun getStringMember(key: String): String {
        return getStringMember(key, "")
    }

    external fun getStringMember(key: String, defaultValue: String = ""): String

    external fun getMember(key: String): Value?

    external fun getArrayMember(key: String): Array<Value?>

    external fun getArrayMemberElement(key: String, index: Int): Value?

    external fun getString(): String

    external fun getInt(): Int

    external fun getDouble(): Double

    external fun getBool(): Boolean

    external fun setString(value: String)

    external fun setInt(value: Int)

    external fun setDouble(value: Double)

    external fun setBool(value: Boolean)

    external fun setObject()

    external fun setArray()

    external fun setMember(key: String, value: String)

    external fun setMember(key: String, value: Int)

    external fun setMember(key: String, value: Double)

    external fun setMember(key: String, value: Boolean)

    external fun setMember(key: String, value: Value)

    external fun pushBack(value: Value)

    external fun pushBack(value: String)

    external fun pushBack(value: Int)

    external fun pushBack(value: Double)

    external fun pushBack(value: Boolean)

    /**
     * Each init variant takes the Document together with the content and returns a Value, so calls
     * can be chained.
     */
    external fun init(value: String, document: Document): Value

    external fun init(value: Int, document: Document): Value

    external fun init(value: Double, document: Document): Value

    external fun init(value: Boolean, document: Document): Value

    external fun init(value: Value, document: Document): Value

    external fun init(document: Document, type: Type = Type.Object): Value

    external fun erase(index: Int)

    external fun erase(first: Int, last: Int)

    external fun popBack()

    external fun clear()

    external fun getDocument(): Document

    external fun toJsonString(): String

    /**
     * Key-only calls bind here and pass Type.Object explicitly, which matches the external
     * overload's default.
     */
    fun init(document: Document): Value {
        return init(document, Type.Object)
    }

    /**
     * Sends string conversion, including string templates, to the native JSON serialization.
     */
    override fun toString(): String {
        return toJsonString()
    }
}
