/*
 * A ContentProvider kept only for its creation hook. onCreate reads the meta-data declared on this
 * provider's own manifest entry and hands it to the StartupManager singleton, which decides which
 * initializers run. Every data operation throws.
 */
package app.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/** Runs the initializers named in its manifest meta-data when the platform creates it. */
public final class StartupProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        try {
            ComponentName self = new ComponentName(getContext(), StartupProvider.class);
            // GET_META_DATA is needed for getProviderInfo to fill metaData; without it a null
            // bundle would be passed on and no initializer found.
            StartupManager.getInstance(getContext()).discoverInitializers(
                    getContext().getPackageManager().getProviderInfo(self, PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is rethrown unchecked, so start-up stops instead of going on without
            // initializers.
            throw new StartupException(e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // All five data operations throw the same error; nothing can be read or written through
        // this provider.
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
