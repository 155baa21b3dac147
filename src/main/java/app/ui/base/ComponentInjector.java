package app.ui.base;

/**
 * ComponentInjector: interface dùng để inject các fragment cần dependency.
 */
public interface ComponentInjector {
    /**
     * Inject dependencies cho fragment
     * @param fragment Fragment cần inject
     */
    void inject(BaseComposeFragment fragment);
}
