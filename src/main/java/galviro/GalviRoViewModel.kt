/*
 * Keeps the screen state's selection in step with the stored date format: init collects the
 * repository flow for the life of viewModelScope and copies each emitted value into state.
 * selectFormat only writes to the repository, and the new selection reaches state through that
 * flow.
 */
package galviro

import app.model.ThemeMode
import viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ksa.paymaster.shared.repository.PreferencesRepository

public class GalviRoViewModel(private val preferencesRepository: PreferencesRepository) :
   BaseViewModel<GalviRoState>(GalviRoState()) {
      public fun selectFormat(format: ThemeMode) = preferencesRepository.setDateFormat(format)

      init {
         preferencesRepository.dateFormatFlow().onEach { updateState { copy(selectedFormat = it) } }.launchIn(viewModelScope)
      }

}
