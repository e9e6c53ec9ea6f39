package di;

import org.koin.core.component.KoinComponent;

/**
 * Koin's {@link KoinComponent} under the name App uses: App resolves from the global Koin that
 * App.onCreate starts.
 */
public interface KoinAware extends KoinComponent {
}
