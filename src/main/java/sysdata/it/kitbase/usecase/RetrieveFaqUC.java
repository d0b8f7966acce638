/*
 * Loads FAQ data for the saved user and turns each Resource update into a Resource holding a flat
 * list of display rows. createObservable flatMaps every repo update through dispatchByStatus,
 * which picks one mapping by status. RUNNING clears the data, while SUCCESS and FAILED both build
 * rows from whatever data came with the update. buildFaqItems lays out an optional glossary
 * section, the FAQ section and a fixed assistance section, sorting each group and its questions by
 * their order value.
 */
package sysdata.it.kitbase.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.FaqApiModel;
import sysdata.it.core.repository.remote.model.FaqData;
import sysdata.it.core.repository.remote.model.FaqQuestionApiModel;
import sysdata.it.core.ui.widget.model.FaqQuestionUiModel;
import sysdata.it.core.ui.widget.model.FaqUiModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.repository.repo.FaqRepo;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;

public class RetrieveFaqUC extends BaseUseCase<Resource<List<FaqUiModel>>> {

    public RetrieveFaqUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * Builds one ITEM row from a category and its answers. The questions list is sorted in place
     * on the API model, so the caller's data is reordered too.
     */
    private FaqUiModel toUiModel(FaqApiModel apiModel) {
        Collections.sort(apiModel.getQuestions(), RetrieveFaqUC::compareQuestions);
        FaqUiModel uiModel = new FaqUiModel(apiModel.getName(), Configuration.getColor().getItemTextColor(), Configuration.getColor().getLanguage(), FaqUiModel.FaqItemType.ITEM);
        List<FaqQuestionUiModel> questions = new ArrayList<>();
        for (FaqQuestionApiModel questionApi : apiModel.getQuestions()) {
            questions.add(new FaqQuestionUiModel(questionApi.getText(), questionApi.getAnswer()));
        }
        uiModel.setQuestions(questions);
        return uiModel;
    }

    /**
     * Rows come in this order: the glossary header and glossary items (only when the glossary is
     * non-empty), the FAQ header, the categories, the assistance header, and a SCREEN row pointing
     * at reportAProblem. For example, two glossary items and three categories give 1+2+1+3+1+1 = 9
     * rows, while null data gives just the three fixed rows.
     */
    private List<FaqUiModel> buildFaqItems(FaqData data) {

        List<FaqUiModel> display = new ArrayList<>();

        if (data != null) {
            List<FaqApiModel> glossary = data.getGlossary();
            if (glossary != null && !glossary.isEmpty()) {
                display.add(new FaqUiModel(CoreApplicationContext.getAppContext().getString(R.string.faq_glossary_header),
                        Configuration.getColor().getHeaderTextColor(), Configuration.getColor().getHeaderBackgroundColor(), FaqUiModel.FaqItemType.HEADER));
                Collections.sort(glossary, RetrieveFaqUC::compareGlossaryItems);
                for (FaqApiModel item : glossary) {
                    display.add(toUiModel(item));
                }
            }
        }

        display.add(new FaqUiModel(CoreApplicationContext.getAppContext().getString(R.string.faq_header),
                Configuration.getColor().getHeaderTextColor(), Configuration.getColor().getHeaderBackgroundColor(), FaqUiModel.FaqItemType.HEADER));

        if (data != null) {
            List<FaqApiModel> faqs = data.getCategories();
            if (faqs != null && !faqs.isEmpty()) {
                Collections.sort(faqs, RetrieveFaqUC::compareFaqItems);
                for (FaqApiModel item : faqs) {
                    display.add(toUiModel(item));
                }
            }
        }

        display.add(new FaqUiModel(CoreApplicationContext.getAppContext().getString(R.string.faq_assistance_header),
                Configuration.getColor().getHeaderTextColor(), Configuration.getColor().getHeaderBackgroundColor(), FaqUiModel.FaqItemType.HEADER));

        display.add(new FaqUiModel(CoreApplicationContext.getAppContext().getString(R.string.faq_assistance_report_us_problem),
                KitScreenConfiguration.reportAProblem, FaqUiModel.FaqItemType.SCREEN));

        return display;
    }

    @Override
    protected Observable<Resource<List<FaqUiModel>>> createObservable(Bundle arguments) {

        String userId = PreferencesManager.getSavedUserId();

        return FaqRepo.getInstance()
                .getFaq(userId)
                .flatMap(this::dispatchByStatus);
    }

    /**
     * Each of the three branches wraps the same update and filters on its status, so at most one
     * of them emits. An update whose status is none of RUNNING, SUCCESS or FAILED produces
     * nothing.
     */
    private ObservableSource dispatchByStatus(Resource<FaqData> in) throws Exception {
        return Observable.merge(
                Observable.just(in).filter(RetrieveFaqUC::isRunning).map(RetrieveFaqUC::resetData),
                Observable.just(in).filter(RetrieveFaqUC::isSuccess).map(this::mapSuccess),
                Observable.just(in).filter(RetrieveFaqUC::isFailed).map(this::mapFailure));
    }

    private static boolean isRunning(Resource<FaqData> in) throws Exception {
        return in.status == Resource.Status.RUNNING;
    }

    /**
     * Drops the FAQ payload while loading, so no row list is attached until the load has finished.
     */
    private static Resource<List<FaqUiModel>> resetData(Resource<FaqData> input) {
        return Resource.withData(input, null);
    }

    private static boolean isSuccess(Resource<FaqData> in) throws Exception {
        return in.status == Resource.Status.SUCCESS;
    }

    private Resource<List<FaqUiModel>> mapSuccess(Resource<FaqData> in) {
        return Resource.withData(in, buildFaqItems(in.data));
    }

    private static boolean isFailed(Resource<FaqData> in) throws Exception {
        return in.status == Resource.Status.FAILED;
    }

    /**
     * Builds rows from the failed update's data too, so the FAQ header and the assistance rows
     * still appear when no FAQ data arrived.
     */
    private Resource<List<FaqUiModel>> mapFailure(Resource<FaqData> in) {
        return Resource.withData(in, buildFaqItems(in.data));
    }

    /**
     * Sorts ascending by order, and a pair where either side is null compares as equal.
     * Integer.compare avoids the overflow that subtracting extreme values could cause.
     */
    private static int compareFaqItems(FaqApiModel model1, FaqApiModel model2) {
        if (model1 != null && model2 != null) {
            return Integer.compare(model1.getOrder(), model2.getOrder());
        }
        return 0;
    }

    private static int compareGlossaryItems(FaqApiModel model1, FaqApiModel model2) {
        if (model1 != null && model2 != null) {
            return Integer.compare(model1.getOrder(), model2.getOrder());
        }
        return 0;
    }

    private static int compareQuestions(FaqQuestionApiModel model1, FaqQuestionApiModel model2) {
        if (model1 != null && model2 != null) {
            return Integer.compare(model1.getOrder(), model2.getOrder());
        }
        return 0;
    }
}
