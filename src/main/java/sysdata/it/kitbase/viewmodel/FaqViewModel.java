/*
 * Holds the FAQ screen's state: the FAQ list delivered by the retrieve use case, plus a title and
 * a question list that are set only through updateTitleAndQuestions.
 */
package sysdata.it.kitbase.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.core.ui.widget.model.FaqQuestionUiModel;
import sysdata.it.core.ui.widget.model.FaqUiModel;
import sysdata.it.kitbase.usecase.RetrieveFaqUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class FaqViewModel extends BaseArchitectureViewModel {

	private static final BaseLogger logger = BaseLoggerFactory.forClass(FaqViewModel.class);

	private MutableLiveData<Resource<List<FaqUiModel>>> faqs = new MutableLiveData<>();

	private MutableLiveData<Resource<List<FaqQuestionUiModel>>> questions = new MutableLiveData<>();

	private MutableLiveData<Resource<String>> title = new MutableLiveData<>();

	@UCAction(actions = "RETRIEVE_FAQ")
	private final BaseUsecaseObserver faqObserver = BaseUsecaseObserver.builder(RetrieveFaqUC.class)
			.bind(faqs, FaqViewModel::passResource)
			.build();

	/**
	 * Passes every Resource through unchanged, so a failed or loading result keeps whatever data
	 * it carries.
	 */
	private static Resource passResource(Resource resource) {
		return resource;
	}

	public MutableLiveData<Resource<List<FaqUiModel>>> getFaqs() {
		return faqs;
	}

	public MutableLiveData<Resource<List<FaqQuestionUiModel>>> getQuestions() {
		return questions;
	}

	public MutableLiveData<Resource<String>> getTitle() {
		return title;
	}

	/**
	 * A new Resource holding newQuestions is posted each time, so observers are notified and no
	 * earlier list is changed in place.
	 */
	public void updateTitleAndQuestions(String newTitle, List<FaqQuestionUiModel> newQuestions) {
		// postValue can be called from any thread. If several values are posted before the main
		// thread dispatches, observers receive only the latest.
		if (title != null) {
			title.postValue(Resource.success(newTitle));
		}

		if (questions != null) {
			questions.postValue(Resource.success(newQuestions));
		}
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		logger.debug("on cleared called");
	}

	@Override
	protected void initObservers() {
		// Only the FAQ retrieval is a use case; title and questions have no observer and change
		// only through updateTitleAndQuestions.
		registerObservers(faqObserver);
	}
}
