/* Stand-in for the DaVinci engine's loaded template: its view and view model. */
package io.manbang.davinci.service.load;

import android.view.View;

import io.manbang.davinci.service.engine.IViewModel;

public interface ILoadResult {

    View getView();

    IViewModel getViewModel();
}
