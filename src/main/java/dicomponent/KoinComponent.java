package dicomponent;

/**
 * Koin's {@link org.koin.core.component.KoinComponent} under the name RegisterMainFragment uses.
 */
public interface KoinComponent extends org.koin.core.component.KoinComponent {
}
