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

	/**
	 * No observer feeds title or questions; only updateTitleAndQuestions sets them.
	 */
	private MutableLiveData<Resource<List<FaqQuestionUiModel>>> questions = new MutableLiveData<>();

	private MutableLiveData<Resource<String>> title = new MutableLiveData<>();

	@UCAction(actions = "RETRIEVE_FAQ")
	private final BaseUsecaseObserver faqObserver = BaseUsecaseObserver.builder(RetrieveFaqUC.class)
			.bind(faqs, FaqViewModel::passResource)
			.build();

	/**
	 * Passes every result through unchanged, including non-success ones.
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
	 * When questions already holds a list, that list is changed in place and no new Resource is
	 * set. If newQuestions is that same list, clear() empties it before addAll, so it ends up
	 * empty.
	 */
	public void updateTitleAndQuestions(String newTitle, List<FaqQuestionUiModel> newQuestions) {
		if (title != null) {
			title.postValue(Resource.success(newTitle));
		}

		if (questions != null) {
			if (questions.getValue() != null && questions.getValue().data != null) {
				questions.getValue().data.clear();

				if (newQuestions != null) {
					questions.getValue().data.addAll(newQuestions);
				}
			} else {
				questions.postValue(Resource.success(newQuestions));
			}
		}
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		logger.debug("on cleared called");
	}

	@Override
	protected void initObservers() {
		registerObservers(faqObserver);
	}
}
