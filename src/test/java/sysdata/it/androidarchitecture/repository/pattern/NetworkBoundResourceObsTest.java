/*
 * Builds NetworkBoundResourceObs streams from small lambdas and compares what they emit, flattened
 * by describe into "STATUS:data" words. Each case expects a RUNNING item with null data first,
 * then one outcome: the local value, the remote or mock value, or a failure. The saved list
 * records what saveCallResult received, so it shows when a remote result is stored.
 */
package sysdata.it.androidarchitecture.repository.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs.Builder;

@RunWith(RobolectricTestRunner.class)
public class NetworkBoundResourceObsTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> saved = new ArrayList<>();
    private final Builder.Action2<String> local = () -> Observable.just("local");
    private final Builder.Action1<String> save = saved::add;
    private final Builder.Action4<String> always = value -> true;
    private final Builder.Action4<String> never = value -> false;

    /**
     * A RUNNING item with null data followed by a SUCCESS item holding "local" gives "RUNNING:null
     * SUCCESS:local". trim drops the trailing space, and an empty list gives "".
     */
    private static String describe(List<Resource<String>> items) {
        StringBuilder text = new StringBuilder();
        for (Resource<String> item : items) {
            text.append(item.status).append(':').append(item.data).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void localDataIsServedAsIsUnlessAFetchIsNeededThenTheRemoteOneIsSaved() {
        Builder.Action3<String> remote = () -> Observable.just(Resource.success("remote"));

        // With shouldFetch always false, the local value is emitted as SUCCESS and save never
        // runs.
        List<Resource<String>> cached = new Builder<String>().loadFromDb(local).shouldFetch(never)
                .apiSource(remote).shouldSave(always).saveCallResult(save).build().test().values();
        assertEquals("RUNNING:null SUCCESS:local", describe(cached));
        assertEquals(List.of(), saved);

        // With shouldFetch true, the remote result takes the place of the local one and, since
        // shouldSave is true, it is handed to save.
        List<Resource<String>> fetched = new Builder<String>().loadFromDb(local).shouldFetch(always)
                .apiSource(remote).shouldSave(always).saveCallResult(save).build().test().values();
        assertEquals("RUNNING:null SUCCESS:remote", describe(fetched));
        assertEquals(List.of("remote"), saved);
    }

    @Test
    public void actionsPassedInlineStillRunAfterAGarbageCollection() {
        // Every action is an inline lambda that nothing else refers to. shouldFetch is true for
        // "local", and shouldSave is true only while saved is empty, so one run saves "remote"
        // exactly once.
        Observable<Resource<String>> stream = new Builder<String>()
                .loadFromDb(() -> Observable.just("local"))
                .shouldFetch(value -> value.equals("local"))
                .apiSource(() -> Observable.just(Resource.success("remote")))
                .shouldSave(value -> saved.isEmpty())
                .saveCallResult(value -> saved.add(value))
                .build();
        // The collection runs after build but before subscribing; the asserts below expect the
        // inline actions to still run after it.
        System.gc();

        assertEquals("RUNNING:null SUCCESS:remote", describe(stream.test().values()));
        assertEquals(List.of("remote"), saved);
    }

    @Test
    public void theMockIsUsedWhenThePredicateSaysSo() {
        Builder.Action3<String> remote = () -> Observable.just(Resource.success("remote"));
        Builder.Action3<String> mock = () -> Observable.just(Resource.success("mock"));

        // No local source is set here. With useMock true, the result carries "mock" and not
        // "remote".
        List<Resource<String>> items = new Builder<String>().apiSource(remote).mockSource(mock)
                .useMock(always).build().test().values();
        assertEquals("RUNNING:null SUCCESS:mock", describe(items));
    }

    @Test
    public void anIoErrorFallsBackToLocalDataAndOtherErrorsFail() {
        Builder.Action3<String> offline = () -> Observable.error(new IOException("offline"));
        Builder.Action3<String> broken = () -> Observable.error(new IllegalStateException("broken"));

        // An IOException from the api source is expected to fall back to the local value, emitted
        // as SUCCESS.
        List<Resource<String>> afterIoError = new Builder<String>().loadFromDb(local).shouldFetch(always)
                .apiSource(offline).build().test().values();
        assertEquals("RUNNING:null SUCCESS:local", describe(afterIoError));

        // Any other exception is expected to give FAILED with null data, carrying the original
        // throwable with its message.
        List<Resource<String>> afterOtherError = new Builder<String>().loadFromDb(local).shouldFetch(always)
                .apiSource(broken).build().test().values();
        assertEquals("RUNNING:null FAILED:null", describe(afterOtherError));
        assertEquals("broken", afterOtherError.get(1).throwable.getMessage());
        assertNull(afterOtherError.get(1).data);
    }
}
