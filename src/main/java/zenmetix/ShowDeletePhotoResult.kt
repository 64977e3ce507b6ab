package zenmetix

/**
 * 用來顯示刪除照片結果的 data class
 */
internal data class ShowDeletePhotoResult(val isSuccess: Boolean)
