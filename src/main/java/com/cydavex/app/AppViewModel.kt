package com.cydavex.app

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

/** The screen's view model, made by the app's view model factory. */
@Composable
inline fun <reified VM : ViewModel> appViewModel(): VM = viewModel(factory = App.instance.container.viewModelFactory)
