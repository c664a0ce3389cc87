package app.util;

public class RideCompositionListener implements g.a.a.n_2 {
    public final g.a.a.t compositionTask;
    public final RideEffectPlayer owner;

    public RideCompositionListener(RideEffectPlayer owner, g.a.a.t compositionTask) {
        this.owner = owner;
        this.compositionTask = compositionTask;
    }

    @Override // g.a.a.n_2
    public void onResult(Object result) {
        g.a.a.g_2 composition = (g.a.a.g_2) result;
        this.compositionTask.c(this);
        this.owner.view.setProgress(0.0f);
        this.owner.view.setComposition(composition);
        this.owner.view.j();
        this.owner.view.setVisibility(0);
    }
}
