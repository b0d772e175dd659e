package app.yandexdisk.entry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Основные данные о ресурсе. */
@Serializable
@SerialName("ksa.paymster.yandexdisk.rest.entry.Resource")
data class Resource2(
    /** Публичный ключ ресурса. **/
    @SerialName("public_key")
    val publicKey: String? = null,
    /** Вложенный список дочерних ресурсов. **/
    @SerialName("_embedded")
    val resourceList: ResourceList? = null,
    /** Имя ресурса. **/
    val name: String? = null,
    /** Время создания ресурса. **/
    val created: String? = null,
    /** Публичная ссылка на ресурс. **/
    @SerialName("public_url")
    val publicUrl: String? = null,
    /** Исходный путь к ресурсу. **/
    @SerialName("origin_path")
    val originPath: String? = null,
    /** Время изменения ресурса. **/
    val modified: String? = null,
    /** Признак удаления ресурса. **/
    val deleted: String? = null,
    /** Путь к ресурсу. **/
    val path: String? = null,
    /** MD5-хеш файла. **/
    val md5: String? = null,
    /** Тип ресурса. Для папок — «dir». **/
    val type: String? = null,
    /** Тип MIME для файла ресурса. **/
    @SerialName("mime_type")
    val mimeType: String? = null,
    /** Медиатип файла. **/
    @SerialName("media_type")
    val mediaType: String? = null,
    /** Уменьшенная копия ресурса. **/
    val preview: String? = null,
    /** Размер ресурса. **/
    val size: Long = 0,
    /** Пользовательские свойства ресурса в виде пар ключ-значение. **/
    @SerialName("custom_properties")
    val properties: Map<String, String>? = null
) {
    /**
     * Case-insensitive, so "dir", "Dir" and "DIR" all count as a folder. A missing type (null)
     * gives false, so a resource without a type is treated as a non-folder rather than failing.
     * Any other value, including an empty string, also gives false.
     */
    fun isDir() = "dir".equals(type, true)

    /** Строковое представление под именем Resource. **/
    override fun toString(): String =
        "Resource(publicKey=" + publicKey + ", resourceList=" + resourceList + ", name=" + name +
            ", created=" + created + ", publicUrl=" + publicUrl + ", originPath=" + originPath +
            ", modified=" + modified + ", deleted=" + deleted + ", path=" + path + ", md5=" + md5 +
            ", type=" + type + ", mimeType=" + mimeType + ", mediaType=" + mediaType +
            ", preview=" + preview + ", size=" + size + ", properties=" + properties + ")"
}
