package base

/** What a history binding is bound to: the history screen (HistoryActivity) or a history list (TranslationItemViewModel). */
interface BaseViewModel
