/*
 * An empty presenter that adds nothing to the inherited list view model.
 */
package app.feature.placeholder;

import app.media.viewmodel.ListViewModel;

public class PlaceholderPresenter extends ListViewModel {
}
