package mediation.bus;

/**
 * The app-wide event bus (the screens' mRxBus / mBus fields): AppModule provides one instance and
 * the components hand it to the screens that ask for it.
 */
public class CommentService {
}
