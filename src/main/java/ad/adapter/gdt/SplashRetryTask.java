/*
 * A Runnable that, when run, calls setPluginFlag(true) on the adapter reached through the splash
 * interaction listener's parent; it holds no other state.
 */
package ad.adapter.gdt;

public class SplashRetryTask implements Runnable {
    public final SplashInteractionListener interactionListener;

    public SplashRetryTask(SplashInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.parent.adapter.setPluginFlag(true);
    }
}
