package su.fentelin.paymaster.ui.colors

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dao.ColorDao
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import su.fentelin.paymaster.model.colors.ColorModel

/**
 * The user's icon colours (the palette the icon picker offers after its own), in their order: a
 * colour is added at the end or changed through the colour picker, typed over as hex or removed.
 */
class IconColorViewModel(
    private val colorDao: ColorDao,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    val colors: LiveData<List<ColorModel>> = colorDao.observeAll().asLiveData()

    /** Stores a colour the colour picker returns; a new one (order -1) goes at the end. */
    fun save(model: ColorModel) = viewModelScope.launch(dispatchers.io) {
        colorDao.insert(if (model.orderIndex < 0) model.toBuilder().withOrderIndex(colorDao.getMaxOrderIndex() + 1).build() else model)
    }

    /** Stores [hex] as the colour of [model] once it is a whole "#RRGGBB". */
    fun setColor(model: ColorModel, hex: String) {
        if (!HEX.matches(hex) || hex == model.color) return
        viewModelScope.launch(dispatchers.io) { colorDao.insert(model.toBuilder().withColor(hex).build()) }
    }

    fun remove(model: ColorModel) = viewModelScope.launch(dispatchers.io) { colorDao.remove(model.id) }

    companion object {
        private val HEX = Regex("#[0-9a-fA-F]{6}")
    }
}
